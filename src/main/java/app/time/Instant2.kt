package app.time

/** When a comment or its admin response was written: the backend's Jalali date (jz.a_2, epoch millis). */
typealias Instant2 = jz.a_2
