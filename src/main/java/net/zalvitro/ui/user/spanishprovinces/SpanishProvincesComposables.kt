/*
 * Supplies three province pickers, a selection dialog, a filter chip and a nullable form input,
 * all backed by one list of Region models fetched from the species catalog singleton and labelled
 * by each model's name.
 */
package net.zalvitro.ui.user.spanishprovinces

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.SpeciesCatalog
import net.zalvitro.models.Region as SpanishProvince
import net.zalvitro.resources.Res
import net.zalvitro.resources.no_province
import net.zalvitro.resources.province_label
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.composables.enumcomposables.filterChip
import net.zalvitro.ui.composables.enumcomposables.selectEnumInputNullable
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialog
import org.jetbrains.compose.resources.StringResource

@Composable fun SelectSpanishProvinceDialog(onHideDialog: () -> Unit, onValueChanged: (SpanishProvince?) -> Unit): Unit = selectFromListDialog(provinces, onHideDialog, onValueChanged, ::toUiText)

/**
 * Read once, on first access, then shared by the dialog, chip and input; the getter below queries
 * the catalog on every read, so this delegate keeps all pickers on one list.
 */
private val provinces: List<SpanishProvince> by lazy { loadProvinces }

private val provinceLabel: StringResource = Res.string.province_label

private val loadProvinces: List<SpanishProvince> get() = SpeciesCatalog.getInstance().getModels()

/**
 * Labels come from the model's name property; the dialog and chip pass this function as their item
 * formatter.
 */
fun toUiText(name: SpanishProvince): UiText = uiText(name.name)

@Composable fun SpanishProvinceFilterChip(
  value: SpanishProvince?,
  onValueChanged: (SpanishProvince?) -> Unit,
): Unit = filterChip(value, provinces, provinceLabel, onValueChanged, ::toUiText)

@Composable fun SelectSpanishProvinceInput(
  value: SpanishProvince?,
  label: String,
  onValueChanged: (SpanishProvince?) -> Unit,
  modifier: Modifier = Modifier,
  required: Boolean = false,
): Unit = selectEnumInputNullable(value, provinces, label, onValueChanged, { it.toUiTextOrDefault() }, modifier, required)

private fun SpanishProvince.toUiTextOrDefault(): UiText = toUiText(this) ?: uiText(Res.string.no_province)
