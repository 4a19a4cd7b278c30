package com.gartafen.dozabanesho

import app.children.ChildrenViewModel
import children.ChildrenProfileAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J7: the children of the logged-in user from GET /api/panel/user-profiles, and another one made the default. */
@RunWith(RobolectricTestRunner::class)
class ChildrenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() { AppHost.backend }
    }

    @Test
    fun theChildrenAreListedAndAnotherBecomesTheDefault() {
        AppHost.logIn("09120000001")
        AppHost.networkUp()
        val viewModel = AppHost.viewModel<ChildrenViewModel>()
        val screen = CoroutineScope(Dispatchers.Main).apply {
            launch { viewModel.uiState.collect {} }
            launch { viewModel.errorFlow.collect {} }
        }
        val listed = AppHost.awaitValue({ viewModel.uiState.value }) { it.children != null && !it.isLoading }
        assertEquals(listOf("Nika" to true, "Arad" to false), listed.children?.map { it.fullName to it.isDefault })

        viewModel.onAction(ChildrenProfileAction.SetDefaultChild(listed.children!![1]))
        val changed = AppHost.awaitValue({ viewModel.uiState.value.children!! }) { it[1].isDefault && !it[1].isSetDefaultLoading }
        screen.cancel()
        assertEquals(listOf(false, true), changed.map { it.isDefault })
    }
}
