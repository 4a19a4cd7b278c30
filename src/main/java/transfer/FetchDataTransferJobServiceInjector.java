package transfer;

/** The component type InjectedJobService casts to for FetchDataTransferJobService. */
public interface FetchDataTransferJobServiceInjector {
}
