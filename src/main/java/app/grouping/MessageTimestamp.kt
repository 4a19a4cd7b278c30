package app.grouping

/**
 * When a support message was sent, in the device's time zone (a java.io.Serializable, so a
 * message can be parcelled with it).
 */
typealias MessageTimestamp = java.time.LocalDateTime

/** The day the messages of one group were sent. */
typealias GroupKey = java.time.LocalDate
