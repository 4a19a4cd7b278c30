package transfer;

/** Entry point of the data-transfer foreground service (FactoryPair). */
public interface TransferEntryPoint extends FetchDataTransferForegroundServiceInjector {
}
