package app.ui

import app.event.AppEvent

/** The server refused the request as one of too many in a short time (HTTP 429). */
data object TooManyRequestsEvent : AppEvent()
