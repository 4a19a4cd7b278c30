package channels

/**
 * Library adapter: another name of [app.channel.SignalFlow] (a kotlinx.coroutines Channel), as
 * com.google.android.gms.internal.measurement.a4_2.d makes it.
 */
interface Channel : app.channel.SignalFlow
