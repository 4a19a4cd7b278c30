/*
 * Holds optional purchase outputs: gateway URL, invoice number and discount token.
 */
package subscription2

public data class PurchaseResult(
    val paymentGatewayUrl: String?,
    val iapInvoiceNumber: String?,
    val iapDiscountToken: String?,
)
