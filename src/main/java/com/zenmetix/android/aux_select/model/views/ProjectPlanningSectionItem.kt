package com.zenmetix.android.aux_select.model.views

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProjectPlanningSectionUIModel

/** The project planning rows of the product page (guides, calculators, project lists). */
class ProjectPlanningSectionItem(val productDetailProjectPlanningUiModel: List<ProjectPlanningSectionUIModel>) :
    ProductDetailViewHolderItem()
