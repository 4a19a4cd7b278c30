/*
 * Builds the add or edit child form over UpsertChildViewModel. The view model's state fills every
 * field, and each edit goes back to it as an action through onAction. The ages and languages come
 * from CoreDataViewModel and are handed to the view model as they load. Two flows are collected:
 * navigation events close the screen on success or show a snackbar, and effects always show the
 * too-many-requests message. Choices draws the gender, language and home-screen fields as rows of
 * chips.
 */
package app.ui5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.CoreDataViewModel
import app.catalog.Gender
import app.di.AppViewModelFactory
import app.event.FormattedString
import app.event.ShowLongSnackbar
import app.event.ShowOfflineSnackbar
import app.event.UiText
import app.ixbenix.SelectedIxbeNix
import app.preferences.AgeLimitPreferenceChecked
import app.preferences.AgeOptionsLoaded
import app.preferences.BirthDateChanged
import app.preferences.GenderChanged
import app.preferences.HomeScreenPreferenceChanged
import app.preferences.LanguageChanged
import app.preferences.LimitedAgesSliderChanged
import app.preferences.NameChanged
import app.preferences.Submit
import app.preferences.UpsertChildViewModel
import app.ui.TooManyRequestsEvent
import childprofile.AgeLimitPreference
import childprofile.ChildHomeScreenPreference
import childprofile.LimitedAgesSliderRange
import com.gartafen.dozabanesho.R
import ui.SuccessEvent

// The create or edit child screen (UpsertChildScreen destination), whose decompiled parts
// (UpsertChildTitle and UpsertChildTopBar in app/compose/ComposeUtils.kt, the form in the
// minified f5_2/a4_2 lambdas) stay out of the build: the title, the form's fields with their
// errors (name, Jalali birth date, gender, language, home screen, the age limit with its range
// slider over the core data's ages) and the save button, over UpsertChildViewModel. A save that
// succeeds goes back; request failures show in the snackbar.

@Composable
internal fun UpsertChildContent(
    config: CoreDataViewModel,
    onNavigateUp: () -> Unit,
    viewModel: UpsertChildViewModel = viewModel(factory = AppViewModelFactory),
) {
    val state by viewModel.upsertChildStateFlow.collectAsStateWithLifecycle()
    val coreData by config.dataProvider.collectAsStateWithLifecycle()
    val languages = coreData.coreData?.languages.orEmpty()
    val ages = coreData.coreData?.ages.orEmpty()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val onAction = viewModel::onAction

    // Sends the ages again each time the core data's list changes, including the empty list given
    // before core data loads.
    LaunchedEffect(ages) { onAction(AgeOptionsLoaded(ages)) }
    // A loaded child brings its language's id; the language of that id is chosen.
    LaunchedEffect(state.languageId, languages) {
        // Keyed on both values, since the child and the languages may load in either order. It
        // does nothing once a language is chosen, so a user's pick is never overwritten, and an id
        // that matches no language leaves the field unset.
        if (state.language == null) languages.firstOrNull { it.id == state.languageId }?.let { onAction(LanguageChanged(it)) }
    }
    LaunchedEffect(viewModel) {
        val show: suspend (UiText) -> Unit = { snackbarHostState.showSnackbar(it.asString(context)) }
        // Each show suspends until its snackbar is dismissed and runs inside collect, so later
        // events, a SuccessEvent too, wait until the current snackbar goes away.
        viewModel.navigationEvents.collect { event ->
            when (event) {
                SuccessEvent -> onNavigateUp()
                is ShowLongSnackbar -> show(event.message)
                ShowOfflineSnackbar -> show(FormattedString(R.string.error_network_connection_unavailable))
                TooManyRequestsEvent -> show(FormattedString(R.string.error_network_too_many_requests))
            }
        }
    }
    LaunchedEffect(viewModel) {
        // Whatever an effect carries, the same too-many-requests text is shown.
        viewModel.effects.collect { snackbarHostState.showSnackbar(FormattedString(R.string.error_network_too_many_requests).asString(context)) }
    }

    // The transparent container lets whatever lies behind the screen show through.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }, containerColor = Color.Transparent) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // A null childId means a new child, so the add title shows; any id gives the edit
            // title.
            Text(
                stringResource(if (state.childId == null) R.string.upsert_child_title_add_child else R.string.upsert_child_title_edit_child),
                style = MaterialTheme.typography.titleMedium,
            )
            if (state.isChildProfileLoading) CircularProgressIndicator()
            // A general error from the view model shows above the fields, apart from the errors of
            // the single fields.
            state.errorMessage?.let { Text(it.asString(), color = MaterialTheme.colorScheme.error) }
            OutlinedTextField(
                value = state.nameState.value,
                onValueChange = { onAction(NameChanged(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.upsert_child_textfield_name_title)) },
                isError = state.nameState.errorText != null,
                supportingText = state.nameState.errorText?.let { { Text(it.asString()) } },
                singleLine = true,
            )
            // The Jalali birth date as year/month/day; a date read whole is handed on.
            var birthDate by rememberSaveable(state.birthSelectedIxbeNix) {
                // Keyed on the state's date, so the text is rebuilt when the view model's date
                // changes and is otherwise kept across recomposition and recreation. With no date,
                // the field starts empty.
                mutableStateOf(state.birthSelectedIxbeNix?.run { "$year/$month/$day" }.orEmpty())
            }
            // Only text that splits on slashes into exactly three numbers reaches the view model.
            // Parts that are not numbers are dropped before counting, and leading zeros vanish in
            // toIntOrNull. An entry with only two parts updates just the field's own text and
            // sends nothing.
            OutlinedTextField(
                value = birthDate,
                onValueChange = { text ->
                    birthDate = text
                    text.split("/").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.size == 3 }
                        ?.let { (year, month, day) -> onAction(BirthDateChanged(SelectedIxbeNix(year, month, day))) }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(R.string.upsert_child_textfield_birthdate_title)) },
                isError = state.birthDateError != null,
                supportingText = state.birthDateError?.let { { Text(it.asString()) } },
                singleLine = true,
            )
            // Gender offers the two fixed values, labelled through their labelRes.
            Choices(R.string.upsert_child_textfield_gender_title, listOf(Gender.BOY, Gender.GIRL), state.gender, state.genderError,
                { stringResource(it.labelRes) }) { onAction(GenderChanged(it)) }
            // Languages come from core data, so this row has no chips until it loads.
            Choices(R.string.upsert_child_textfield_language_title, languages, state.language, state.languageError,
                { it.title }) { onAction(LanguageChanged(it)) }
            // The home-screen field offers the two preferences, the age-limit one first.
            Choices(R.string.upsert_child_textfield_home_screen_preference_title,
                listOf(ChildHomeScreenPreference.BASED_ON_AGE_LIMIT, ChildHomeScreenPreference.DEFAULT), state.homeScreenPreference,
                state.homeScreenPreferenceError, { stringResource(it.labelRes) }) { onAction(HomeScreenPreferenceChanged(it)) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Checked only when the preference is ON; the new checked value is sent unchanged
                // as AgeLimitPreferenceChecked.
                Checkbox(
                    checked = state.ageLimitPreference == AgeLimitPreference.ON,
                    onCheckedChange = { onAction(AgeLimitPreferenceChecked(it)) },
                )
                // The string resource takes the colour as its format argument, and the result is
                // parsed as HTML into styled text.
                Text(AnnotatedString.fromHtml(stringResource(R.string.upsert_child_limit_by_age_checkbox, "#3F51B5")))
            }
            state.ageLimitPreferenceError?.let { Text(it.asString(), color = MaterialTheme.colorScheme.error) }
            // The range shows only when the age limit is on and at least one age has loaded.
            if (state.ageLimitPreference == AgeLimitPreference.ON && ages.isNotEmpty()) {
                val selected = state.limitedAgesSelectedRange
                // Ages map to slider positions by their index; a missing selection, or an age not
                // found in the list, falls back to the full span. Example: five ages and no
                // selection give positions 0 to 4, labelled with the first and the last title.
                val start = selected?.let { ages.indexOf(it.start) }?.takeIf { it >= 0 } ?: 0
                val end = selected?.let { ages.indexOf(it.endInclusive) }?.takeIf { it >= 0 } ?: ages.lastIndex
                Text("${ages[start].title} - ${ages[end].title}")
                // The slider works in index space, and float positions are truncated to indices.
                // Using size minus two as steps gives one stop per age: five ages give three
                // steps, so the stops fall at 0, 1, 2, 3 and 4.
                RangeSlider(
                    value = start.toFloat()..end.toFloat(),
                    onValueChange = { range ->
                        onAction(LimitedAgesSliderChanged(LimitedAgesSliderRange(ages[range.start.toInt()], ages[range.endInclusive.toInt()])))
                    },
                    valueRange = 0f..ages.lastIndex.toFloat().coerceAtLeast(1f),
                    steps = (ages.size - 2).coerceAtLeast(0),
                )
            }
            // The range error shows even when the slider is hidden.
            state.limitedAgesRangeError?.let { Text(it.asString(), color = MaterialTheme.colorScheme.error) }
            // While saving, a spinner replaces the button, so the form cannot be submitted twice
            // from here.
            if (state.isUpsertChildLoading) {
                CircularProgressIndicator()
            } else {
                Button(onClick = { onAction(Submit) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.upsert_child_btn_save))
                }
            }
        }
    }
}

/** A field given as a row of chips, one of [items] chosen, with its title and error. */
@Composable
private fun <T> Choices(title: Int, items: List<T>, selected: T?, error: UiText?, label: @Composable (T) -> String, onSelect: (T) -> Unit) {
    Text(stringResource(title))
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // A chip is selected when it equals selected; a null selection leaves every chip
        // unselected.
        items.forEach { item ->
            FilterChip(selected = item == selected, onClick = { onSelect(item) }, label = { Text(label(item)) })
        }
    }
    error?.let { Text(it.asString(), color = MaterialTheme.colorScheme.error) }
}
