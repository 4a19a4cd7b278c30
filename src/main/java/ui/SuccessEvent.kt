package ui

import app.event.AppEvent

/** The request the screen sent was made; the screen closes (creating or editing a child). */
data object SuccessEvent : AppEvent()
