package app.preferences

import app.catalog.Age
import app.catalog.Gender
import app.catalog.Language
import app.ixbenix.SelectedIxbeNix
import childprofile.ChildHomeScreenPreference

/**
 * An action of the create or edit child form, handled by UpsertChildViewModel.onAction; the
 * name, age limit and slider actions are in files of their own.
 */
interface FetchHandler

/** The ages of the core data, which the age range slider offers. */
internal data class AgeOptionsLoaded(val ages: List<Age>) : FetchHandler

internal data class BirthDateChanged(val newDate: SelectedIxbeNix) : FetchHandler

internal data class GenderChanged(val newGender: Gender) : FetchHandler

internal data class LanguageChanged(val newLanguage: Language) : FetchHandler

internal data class HomeScreenPreferenceChanged(val newPreference: ChildHomeScreenPreference) : FetchHandler

/** Loads the child of the route's id again (nothing in create mode). */
internal data object CheckName : FetchHandler

internal data object Submit : FetchHandler
