/*
 * Keeps one shared selection for a single bundle at a time: its id, rule, optional quantity limit
 * and an ordered list of chosen items. addItem binds the state to a bundle and wipes everything
 * when a different id arrives. updateSelections edits that list, and getSelectedItems and
 * buildUpdatedModel read it, returning empty or null for any other bundle id. Every public method
 * runs inside the same Mutex, so concurrent coroutines take turns, and clear returns the state to
 * unbound.
 */
package telredex

import com.valvilio.shopping.campaigns.model.TelreDexRule
import com.valvilio.shopping.campaigns.model.TelreDexUpdatedUIModel
import com.valvilio.shopping.campaigns.model.BundleSelectionUpdateModel
import com.valvilio.shopping.campaigns.model.CampaignSelectedItemModel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Singleton state for the TelreDex
 * Tracks the currently active bundle and its selected items
 */
object TelreDexState {
    
    /**
     * While null, no bundle is bound, and the non-null ids passed to the read methods never match
     * it.
     */
    private var currentBundleId: String? = null
    private var currentRule: TelreDexRule? = null
    private var currentLimit: Int? = null
    /**
     * Newest distinct items sit at the front because addItem inserts at index 0. Entries capped to
     * zero stay here, and readers filter them out.
     */
    private val selectedItems = mutableListOf<CampaignSelectedItemModel>()
    /**
     * withLock is not reentrant, so code holding it must not call another method of this object.
     */
    private val mutex = Mutex()
    
    /**
     * Clear all bundle state
     */
    suspend fun clear() {
        mutex.withLock {
            currentBundleId = null
            currentRule = null
            currentLimit = null
            selectedItems.clear()
        }
    }
    
    /**
     * Create a model with no selected items
     */
    suspend fun createEmptyModel(bundleId: String, rule: TelreDexRule): TelreDexUpdatedUIModel {
        // The id and rule come from the arguments, but the limit is whatever is stored, even if it
        // was set for another bundle.
        return mutex.withLock {
            TelreDexUpdatedUIModel(
                campaignId = bundleId,
                campaignRule = rule,
                selections = emptyList(),
                maximumQuantity = currentLimit
            )
        }
    }
    
    /**
     * Get selected items for a bundle
     */
    suspend fun getSelectedItems(bundleId: String): List<CampaignSelectedItemModel> {
        return mutex.withLock {
            if (bundleId == currentBundleId) {
                selectedItems.filter { it.selectedQuantity > 0 }
            } else {
                emptyList()
            }
        }
    }
    
    /**
     * Set the limit passed on to the bundle models
     */
    suspend fun setLimit(limit: Int?) {
        mutex.withLock {
            currentLimit = limit
        }
    }
    
    /**
     * Build an updated model for a bundle
     */
    suspend fun buildUpdatedModel(bundleId: String): TelreDexUpdatedUIModel? {
        return mutex.withLock {
            // withLock is inline, so this return leaves buildUpdatedModel itself, and the lock is
            // still released.
            if (bundleId != currentBundleId) return null
            
            // The rule is read into a local so the null check below can smart-cast it.
            val rule = currentRule
            val items = selectedItems
                .filter { it.selectedQuantity > 0 }
                .map { it.toTelreDexSelectedUIModel() }
            
            if (rule == null) return null
            
            TelreDexUpdatedUIModel(
                campaignId = bundleId,
                campaignRule = rule,
                selections = items,
                maximumQuantity = currentLimit
            )
        }
    }
    
    /**
     * Add an item to the current bundle selection
     * Handles quantity merging and validation against inventory/purchase limits
     */
    suspend fun addItem(
        bundleId: String,
        rule: TelreDexRule,
        newItem: CampaignSelectedItemModel,
        limit: Int?
    ): AddToBundleResult {
        return mutex.withLock {
            // If switching bundles, completely reset
            if (bundleId != currentBundleId) {
                currentRule = null
                currentBundleId = null
                currentLimit = null
                selectedItems.clear()
                
                currentBundleId = bundleId
                currentRule = rule
                currentLimit = limit
            }
            
            val newKey = CampaignSelectedItemModel.getKey(newItem.itemId, newItem.itemVariantId)
            val existing = selectedItems.firstOrNull {
                CampaignSelectedItemModel.getKey(it.itemId, it.itemVariantId) == newKey
            }
            
            when {
                // Nothing is stored, yet a bundle switch above has already taken effect.
                existing == null && newItem.selectedQuantity <= 0 -> {
                    AddToBundleResult.SUCCESS
                }
                // The count includes entries whose quantity was capped to zero.
                existing == null && selectedItems.size >= 20 -> {
                    // At most 20 distinct items per bundle
                    AddToBundleResult.REACH_ITEM_LIMIT
                }
                existing != null -> {
                    val existingIndex = selectedItems.indexOf(existing)
                    // Quantity merger
                    val existingQty = maxOf(0, existing.selectedQuantity)
                    val incomingQty = maxOf(0, newItem.selectedQuantity)
                    val combinedQty = existingQty + incomingQty
                    
                    // The caps come from the stored entry, not the incoming one. For example,
                    // existing 3 plus incoming 4 gives 7; with inventory 5 and no purchase limit,
                    // the caps are [7, 5], so 5 is stored and EXCEED_QUANTITY_LIMIT is returned.
                    val caps = listOfNotNull(combinedQty, existing.inventory, existing.purchaseLimit)
                    // caps always holds combinedQty, so the fallback is never taken; a negative
                    // cap clamps the result to 0.
                    val maxAllowed = maxOf(0, caps.minOrNull() ?: combinedQty)
                    
                    val wasCapped = combinedQty > maxAllowed
                    
                    if (existingIndex != -1 && existingIndex < selectedItems.size) {
                        selectedItems[existingIndex] = selectedItems[existingIndex].copy(
                            selectedQuantity = maxAllowed
                        )
                    }
                    
                    if (wasCapped) AddToBundleResult.EXCEED_QUANTITY_LIMIT else AddToBundleResult.SUCCESS
                }
                else -> {
                    // A new item is stored as given, with no inventory or purchase-limit check.
                    selectedItems.add(0, newItem)
                    AddToBundleResult.SUCCESS
                }
            }
        }
    }
    
    /**
     * Update quantities of already selected items; a non-positive quantity removes the item
     */
    suspend fun updateSelections(selections: List<BundleSelectionUpdateModel>) {
        return mutex.withLock {
            // Updates apply in order, so a later entry for the same key overrides an earlier one.
            // Keys with no stored item are skipped.
            selections.forEach { sel ->
                val key = BundleSelectionUpdateModel.getKey(sel.itemId, sel.variantId)
                val match = selectedItems.firstOrNull {
                    CampaignSelectedItemModel.getKey(it.itemId, it.itemVariantId) == key
                }
                
                if (match != null) {
                    // A non-positive quantity deletes the entry, whereas addItem capping only sets
                    // it to zero.
                    if (sel.quantity <= 0) {
                        selectedItems.remove(match)
                    } else {
                        val idx = selectedItems.indexOf(match)
                        if (idx != -1 && idx < selectedItems.size) {
                            selectedItems[idx] = selectedItems[idx].copy(selectedQuantity = sel.quantity)
                        }
                    }
                }
            }
        }
    }
}
