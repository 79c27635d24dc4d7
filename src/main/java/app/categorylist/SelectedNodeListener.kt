/*
 * Reacts to a node selection. A node with children replaces the compose content with that node,
 * and the strategy's root node is passed as its parent. A null node or a node without children
 * calls activity.setComposeContent instead.
 */
package app.categorylist

import com.valvilio.shopping.category.CategoryListActivity
import category.tree.CategoryUiNode

class SelectedNodeListener(private val activity: CategoryListActivity) : (CategoryUiNode?) -> Unit { override fun invoke(selectedNode: CategoryUiNode?) { if (selectedNode != null) { val parent = activity.viewModel.categoryStrategy?.createRootNode(); if (selectedNode.children.isNotEmpty()) activity.binding.composeView.setContent { CategoryListContent(activity, selectedNode, parent) } else activity.setComposeContent() } else activity.setComposeContent() } }
