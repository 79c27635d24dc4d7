/*
 * Collects category IDs for up to five category levels and turns them into one search filter
 * expression. Each setter stores a non-empty ID as a Value. buildExpression turns every stored
 * value into an Atom on its own field and joins them with OR, so an item matching any stored level
 * passes. Setters return the same builder, so calls chain.
 */
package com.valvilio.shopping.category

import com.valvilio.shopping.search.filter.Atom
import com.valvilio.shopping.search.filter.Expression
import com.valvilio.shopping.search.filter.ExpressionSet
import jp.co.valvilio.api.globalmall.model.search.Value

class CategoryFilter {

    /**
     * Holds nullable slots; a slot left null adds no atom to the expression.
     */
    class Builder {
        private var categoryId1: Value? = null
        private var categoryId2: Value? = null
        private var categoryId3: Value? = null
        private var categoryId4: Value? = null
        private var categoryId5: Value? = null
        private var genreIdList: Value? = null

        /**
         * Returns null when no slot is set. Otherwise the first atom in slot order starts the set
         * and each later atom is attached with OR.
         */
        internal fun buildExpression(): Expression? {
            var atom: Atom
            var expression: ExpressionSet? = null
            val atomList: MutableList<Atom> = mutableListOf()

            categoryId1?.let {
                atom = Atom("rakuten_product_category_id1", categoryId1!!)
                atomList.add(atom)
            }
            categoryId2?.let {
                atom = Atom("rakuten_product_category_id2", categoryId2!!)
                atomList.add(atom)
            }
            categoryId3?.let {
                atom = Atom("rakuten_product_category_id3", categoryId3!!)
                atomList.add(atom)
            }
            categoryId4?.let {
                atom = Atom("rakuten_product_category_id4", categoryId4!!)
                atomList.add(atom)
            }
            categoryId5?.let {
                atom = Atom("rakuten_product_category_id5", categoryId5!!)
                atomList.add(atom)
            }
            genreIdList?.let {
                atom = Atom("genre_id_list", genreIdList!!)
                atomList.add(atom)
            }

            // join all atoms with OR
            if (atomList.isNotEmpty()) {
                // For example, with only levels 1 and 3 set this gives ExpressionSet(atom1, (OR,
                // atom3)); with a single atom the vararg part is empty.
                expression = atomList.first().let {
                    ExpressionSet(it, *atomList.subList(1, atomList.size)
                        .map { o -> ExpressionSet.OperatorOperandPair(ExpressionSet.Operator.OR, o) }
                        .toTypedArray())
                }
            }
            return expression
        }

        fun setCategoryId1(categoryId: String?): Builder {
            // A null or empty ID leaves the slot, including any earlier value, unchanged.
            if (categoryId.isNullOrEmpty()) return this
            categoryId1 = Value(categoryId)

            return this
        }

        fun setCategoryId2(categoryId: String?): Builder {
            if (categoryId.isNullOrEmpty()) return this
            categoryId2 = Value(categoryId)
            return this
        }

        fun setCategoryId3(categoryId: String?): Builder {
            if (categoryId.isNullOrEmpty()) return this
            categoryId3 = Value(categoryId)
            return this
        }

        fun setCategoryId4(categoryId: String?): Builder {
            if (categoryId.isNullOrEmpty()) return this
            categoryId4 = Value(categoryId)
            return this
        }

        fun setCategoryId5(categoryId: String?): Builder {
            if (categoryId.isNullOrEmpty()) return this
            categoryId5 = Value(categoryId)

            return this
        }

        companion object
    }
}
