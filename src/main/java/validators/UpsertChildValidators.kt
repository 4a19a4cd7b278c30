/*
 * Seven empty classes, one for each child-profile field. They hold no state, so any instance of a
 * class serves as well as another.
 */
package validators

// The field validators QuaraLinValidators hands the upsert use case. upsertChildProfile makes
// each field's check itself, so none of them is called and they declare no members.

class ChildNameValidator

class BirthDateValidator

class GenderValidator

class LanguageValidator

class HomeScreenPreferenceValidator

class AgeLimitPreferenceValidator

class LimitedAgesRangeValidator
