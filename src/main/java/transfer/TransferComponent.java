package transfer;

/** Component of the data-transfer job service (FactoryPair). */
public interface TransferComponent extends FetchDataTransferJobServiceInjector {
}
