/*
 * Runs the form for creating a drug. It starts from an empty `DrugForm`, turns forms into a `Drug`
 * with `toDrug`, and on submit hands the form to the shared loader. The use-case launcher then
 * runs the loader and returns its `Result<String>`. Any reported error also navigates back.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.create

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Drug
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.form.FormController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugForm

public class CreateDrugViewModel(
    scope: CoroutineScope,
    backgroundRepository: TaskLauncher,
    public val useCase: UseCaseLauncher,
    public val navigator: NavigationEventQueue,
    public val loader: DrugFormLoader,
) : FormController<Drug, DrugForm>(viewScope = scope, useCaseLauncher = useCase),
    Navigable {
  protected override fun buildModel(form: DrugForm): Drug = form.toDrug()

  public override fun navigateBack() {
    // `navigateUp` is launched on `viewScope`, so back navigation is queued and does not block the
    // caller.
    this@CreateDrugViewModel.viewScope.launch {
      this@CreateDrugViewModel.navigator.navigateUp()
    }
  }

  protected override fun loadForm(): DrugForm = DrugForm()

  public override fun onError(error: String) {
    this@CreateDrugViewModel.navigateBack()
  }

  /**
   * The form is stored on the loader before the launcher runs it. Because the loader instance is
   * shared, each submit replaces the previous form.
   */
  public override suspend fun submitForm(form: DrugForm): Result<String> {
    loader.value = DrugFormLoader.FormState(form)
    return useCase.runUseCase(loader)!!
  }
}
