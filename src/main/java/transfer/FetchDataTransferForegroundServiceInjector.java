package transfer;

/** The component type InjectedService casts to for FetchDataTransferForegroundService. */
public interface FetchDataTransferForegroundServiceInjector {
}
