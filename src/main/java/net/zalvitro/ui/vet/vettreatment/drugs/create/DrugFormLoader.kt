/*
 * A session-bound scoped action that turns the submitted form into a `Drug`. It asks the drug
 * repository for a server id and returns that id string as its result.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.create

import net.zalvitro.models.Drug
import net.zalvitro.repository.DrugRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugForm
import net.zalvitro.usecase.ScopedAction

public class DrugFormLoader(session: SessionController, public val repository: DrugRepository) :
    ScopedAction<String, DrugFormLoader.FormState>(session) {
  public override suspend fun refresh(): String {
    val form: DrugForm = input!!.form
    // The drug is built with the fixed id "FAKE_ID". The returned id comes from `ensureServerId`.
    val drug: Drug = form.toDrug("FAKE_ID")
    return repository.ensureServerId(drug)
  }

  /**
   * Wraps the form as the action's input type.
   */
  public class FormState(public val form: DrugForm)
}
