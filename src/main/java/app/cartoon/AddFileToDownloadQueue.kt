package app.cartoon

/**
 * fileUrl may be null; the hash then counts it as 0.
 */
data class AddFileToDownloadQueue(
    val fileUrl: String?,
    val incrementalNumber: Int,
    val isFileFree: Boolean,
) : UiEffect {

    // forceDownload is always true and takes part in the hash as a constant
    override fun hashCode(): Int =
        (((fileUrl?.hashCode() ?: 0) * 31 + isFileFree.hashCode()) * 31 + true.hashCode()) * 31 + incrementalNumber

    /**
     * forceDownload is no field here; the text always prints true, matching hashCode.
     */
    override fun toString(): String {
        return "AddFileToDownloadQueue(fileUrl=$fileUrl, isFileFree=$isFileFree, " +
            "forceDownload=true, incrementalNumber=$incrementalNumber)"
    }
}
