/*
 * Keeps an item's variant combinations in an SQLite table and answers queries about them: which
 * option values exist, which are still in stock under a partial selection, and the price range,
 * purchase limit, stock and id for a selection. insertVariants fills the Variants table with one
 * row per variant; every query then builds its WHERE clause from a map of variant label to chosen
 * value. Labels map to columns Variant1, Variant2 and so on, and that map is filled only inside
 * onCreate, so the database must already be open before a query builds SQL from it. The helper has
 * no database name, so the data lives in memory.
 */
package com.valvilio.shopping.productdetail.variants

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant

/**
 * variantLabels fixes the number and order of variant columns; each inserted variant's values are
 * read by the same index.
 */
internal class VariantsDB(private val variantLabels: List<String>) : SQLiteOpenHelper(
        null,
        null,
        null,
        1) {

    /**
     * value is spliced into the SQL as the aggregate function name in queryAggregate.
     */
    enum class SearchType(val value: String) {
        MIN_VALUE("MIN"),
        MAX_VALUE("MAX")
    }

    /**
     * Label to column name; for example, labels Size and Color give Size to Variant1 and Color to
     * Variant2.
     */
    private val columnNameMap = mutableMapOf<String, String>()

    private fun setColumnNameMappingTable() {
        var i = 1
        for (variantLabel in variantLabels) {
            columnNameMap[variantLabel] = "Variant$i"
            i++
        }
    }

    /**
     * Builds a flat list: for each label, a type 0 header, one type 1 entry per distinct stored
     * value, then a type 2 end marker. Type 1 entries get gravity 0, 1, 2, 0 and so on by position
     * within their label, plus a status checked against selectedVariants.
     */
    fun listVariantViewData(selectedVariants: Map<String, String>): List<VariantViewData> {
        val listViewData: MutableList<VariantViewData> = ArrayList()
        // Opening the database first runs onCreate on first use, which fills columnNameMap before
        // the loop reads it.
        val database = this.readableDatabase

        // first create header, value and ending data
        for (variantLabel in variantLabels) {
            listViewData.add(VariantViewData(0, variantLabel))
            val selectSpecificValueSqlCommand = "SELECT DISTINCT ${columnNameMap[variantLabel]} FROM Variants"
            val cursor = database.rawQuery(selectSpecificValueSqlCommand, null)
            var i = 0
            while (cursor.moveToNext()) {
                val variantValue = cursor.getString(cursor.getColumnIndex(columnNameMap[variantLabel]))
                listViewData.add(VariantViewData(1, variantLabel, variantValue, gravity = i % 3))
                i++
            }
            cursor.close()
            listViewData.add(VariantViewData(2))
        }

        // then check all variant status based on selectedVariants
        val selectableVariant = listViewData.filter { data ->
            data.type == 1
        }
        for (data in selectableVariant) {
            // A value already chosen for its label is SELECTED without a query.
            if (selectedVariants[data.variantLabel] == data.variantValue) {
                data.status = ProductVariantsAdapter.Status.SELECTED
            } else {
                // Otherwise this value replaces the current choice for its label, and the entry is
                // SELECTABLE only if some in-stock row matches the changed selection. For example,
                // with Size M and Color Red selected, Color Blue is checked as Variant1 = 'M' AND
                // Variant2 = 'Blue' AND quantity > 0.
                val newSelectedVariants = selectedVariants.toMutableMap()
                newSelectedVariants[data.variantLabel!!] = data.variantValue!!
                val selectSpecificValueSqlCommand = StringBuilder().apply {
                    // select * from Variants where Variant1 = '4' and Variant2 = '酒精'
                    append("SELECT * FROM Variants WHERE ")
                    for ((variantLabel, variantValue) in newSelectedVariants) {
                        // Doubling single quotes keeps a value such as Men's inside the SQL string
                        // literal as Men''s.
                        val value = variantValue.replace("'", "''")
                        append("${columnNameMap[variantLabel]} = '$value'").append(" AND ")
                    }
                    // Closes the trailing AND left by the loop; with an empty selection this is
                    // the whole condition.
                    append("quantity > 0")
                }.toString()
                val cursor = database.rawQuery(selectSpecificValueSqlCommand, null)

                data.status = if (cursor.moveToNext()) {
                    ProductVariantsAdapter.Status.SELECTABLE
                } else {
                    ProductVariantsAdapter.Status.UNAVAILABLE
                }
                cursor.close()
            }
        }

        // last, return whole list view data
        return listViewData
    }

    /**
     * Returns the id of the first row that matches every chosen value and has a price above 0, or
     * null when the map does not hold one entry per label or nothing matches.
     */
    fun findItemVariantId(selectedVariants: Map<String, String>): String? {
        val hasIncompleteData = (selectedVariants.size != variantLabels.size)
        if (hasIncompleteData) {
            return null
        }
        var itemVariantId: String? = null
        val sqlCommand = StringBuilder().apply {
            append("SELECT itemVariantId FROM Variants WHERE ")
            for ((variantLabel, variantValue) in selectedVariants) {
                val value = variantValue.replace("'", "''")
                append("${columnNameMap[variantLabel]} = '$value'").append(" AND ")
            }
            append("price > 0")
        }
        val cursor = this@VariantsDB.readableDatabase.rawQuery(sqlCommand.toString(), null)
        if (cursor.moveToNext()) {
            itemVariantId = cursor.getString(cursor.getColumnIndex("itemVariantId"))
        }

        cursor.close()

        return itemVariantId
    }

    fun getListPrice(selectedVariants: Map<String, String>, type: SearchType): Long? {
        return queryAggregate(selectedVariants, "listPrice", type)
    }


    /**
     * Returns MIN or MAX of columnName over matching rows, leaving out negative values, which
     * insertVariants writes as -1 for a missing originalPrice or listPrice. For example,
     * originalPrice values 500, -1 and 800 give 500 for MIN_VALUE and 800 for MAX_VALUE. An
     * aggregate without GROUP BY always yields one row, so when no row matches its value is NULL
     * and null is returned.
     */
    private fun queryAggregate(selectedVariants: Map<String, String>, columnName: String, searchType: SearchType): Long? {
        // select max(price) as price from Variants where Variant1 = '4' and Variant2 = '酒精'
        val sqlCommand = StringBuilder().apply {
            append("SELECT ${searchType.value}($columnName) AS $columnName FROM Variants WHERE ")
            for ((variantLabel, variantValue) in selectedVariants) {
                val value = variantValue.replace("'", "''")
                append("${columnNameMap[variantLabel]} = '$value'").append(" AND ")
            }
            append("$columnName >= 0")
        }
        val cursor = this.readableDatabase.rawQuery(sqlCommand.toString(), null)
        var aggregatedValue: Long? = if (cursor.moveToNext() && !cursor.isNull(cursor.getColumnIndex(columnName))) {
            cursor.getLong(cursor.getColumnIndex(columnName))
        } else {
            null
        }
        cursor.close()
        return aggregatedValue
    }

    fun getOriginalPrice(selectedVariants: Map<String, String>, type: SearchType): Long? {
        return queryAggregate(selectedVariants, "originalPrice", type)
    }


    fun getPrice(selectedVariants: Map<String, String>, type: SearchType): Long? {
        return queryAggregate(selectedVariants, "price", type)
    }

    /**
     * Returns 0 unless the map holds one entry per label and a matching row has a purchaseLimit
     * above 0; otherwise returns the first such row's limit.
     */
    fun getPurchaseLimit(selectedVariants: Map<String, String>): Int {
        val hasIncompleteData = (selectedVariants.size != variantLabels.size)
        if (hasIncompleteData) {
            return 0
        }
        var purchaseLimit = 0

        // select * from Variants where Variant1 = '4' and Variant2 = '酒精'
        val sqlCommand = StringBuilder().apply {
            append("SELECT * FROM Variants WHERE ")
            for ((variantLabel, variantValue) in selectedVariants) {
                val value = variantValue.replace("'", "''")
                append("${columnNameMap[variantLabel]} = '$value'").append(" AND ")
            }
            append("purchaseLimit > 0")
        }
        val cursor = this.readableDatabase.rawQuery(sqlCommand.toString(), null)

        if (cursor.moveToNext()) {
            purchaseLimit = cursor.getInt(cursor.getColumnIndex("purchaseLimit"))
        }
        cursor.close()
        return purchaseLimit
    }

    /**
     * Same selection rule as getPurchaseLimit, but reads quantity from the first in-stock matching
     * row.
     */
    fun getAvailableQuantity(selectedVariants: Map<String, String>): Int {
        val hasIncompleteData = (selectedVariants.size != variantLabels.size)
        if (hasIncompleteData) {
            return 0
        }
        var quantity = 0

        // select * from Variants where Variant1 = '4' and Variant2 = '酒精'
        val sqlCommand = StringBuilder().apply {
            append("SELECT * FROM Variants WHERE ")
            for ((variantLabel, variantValue) in selectedVariants) {
                val value = variantValue.replace("'", "''")
                append("${columnNameMap[variantLabel]} = '$value'").append(" AND ")
            }
            append("quantity > 0")
        }
        val cursor = this@VariantsDB.readableDatabase.rawQuery(sqlCommand.toString(), null)


        if (cursor.moveToNext()) {
            quantity = cursor.getInt(cursor.getColumnIndex("quantity"))
        }
        cursor.close()

        // unlimited stock is stored as 9999999
        return when (quantity) {
            // Callers get 0 for unlimited stock as well as for no stock or an incomplete
            // selection.
            9999999 -> 0
            else -> quantity
        }

    }

    fun getReadyToShip(selectedVariants: Map<String, String>, type: SearchType): Long? {
        return queryAggregate(selectedVariants, "readyToShip", type)
    }

    /**
     * True when no row matching the selection has quantity above 0; with the default empty map it
     * asks whether any variant is in stock at all. A partial selection is accepted here.
     */
    fun isUnavailable(selectedVariants: Map<String, String> = emptyMap()): Boolean {
        val selectSpecificValueSqlCommand = StringBuilder().apply {
            append("SELECT * FROM Variants WHERE ")
            for ((variantLabel, variantValue) in selectedVariants) {
                val value = variantValue.replace("'", "''")
                append("${columnNameMap[variantLabel]} = '$value'").append(" AND ")
            }
            append("quantity > 0")
        }
        val cursor = this.readableDatabase.rawQuery(selectSpecificValueSqlCommand.toString(), null)
        val result = !cursor.moveToNext()
        cursor.close()
        return result
    }

    override fun onCreate(db: SQLiteDatabase) {
        setColumnNameMappingTable()
        // create item spec table that includes price, originalPrice, listPrice, purchaseLimit and quantity
        val sqlCommand = StringBuilder().apply {
            append("CREATE TABLE Variants (")
            append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
            for (variantLabel in variantLabels) {
                append("${columnNameMap[variantLabel]} TEXT NOT NULL,")
            }
            // Fixed columns follow the variant columns; only originalPrice and listPrice may be
            // null, though insertVariants writes -1 in place of a missing value.
            append("price INTEGER NOT NULL,")
            append("originalPrice INTEGER,")
            append("listPrice INTEGER,")
            append("purchaseLimit INTEGER NOT NULL,")
            append("quantity INTEGER NOT NULL,")
            append("readyToShip INTEGER NOT NULL,")
            append("itemVariantId TEXT NOT NULL")
            append(");")
        }
        db.execSQL(sqlCommand.toString())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * Lists each distinct value stored for label among rows with quantity of at least minQuantity;
     * unlimited rows hold 9999999, so they pass any smaller threshold.
     */
    fun listDistinctValues(label: String, minQuantity: Int): MutableList<String> {
        val listString = mutableListOf<String>()

        val selectSpecificValueSqlCommand = "SELECT DISTINCT ${columnNameMap[label]} FROM Variants WHERE quantity >= $minQuantity"
        val cursor = this.readableDatabase.rawQuery(selectSpecificValueSqlCommand, null)
        while (cursor.moveToNext()) {
            val value = cursor.getString(cursor.getColumnIndex(columnNameMap[label]))
            listString.add(value)
        }
        cursor.close()

        return listString
    }

    /**
     * Inserts all variants in one transaction: setTransactionSuccessful is reached only if the
     * loop ends without an exception, and endTransaction in finally then commits, or rolls back
     * every row otherwise.
     */
    fun insertVariants(variants: List<GMBridgeShopItemVariant>) {
        writableDatabase.apply {
            beginTransaction()
            try {
                for (data in variants) {
                    ContentValues().apply {
                        clear()
                        // Values are matched to labels by position, so each variant's
                        // variantValues must follow the order of variantLabels.
                        variantLabels.forEachIndexed { index, variantLabel ->
                            put(columnNameMap[variantLabel], data?.variantValues?.get(index))
                        }
                        // Unlimited stock is stored as 9999999 so the quantity > 0 checks count it
                        // as in stock.
                        put("quantity", if (data.quantity.unlimited) {
                            9999999
                        } else {
                            data.quantity.value
                        })
                        put("purchaseLimit", data.purchaseLimit)
                        val defaultPricing = data.defaultPricing
                        put("price", defaultPricing?.price?.toLong())
                        // -1 marks a missing price; the >= 0 condition in queryAggregate leaves
                        // such rows out.
                        put("originalPrice", defaultPricing?.originalPrice?.toLong() ?: -1)
                        put("listPrice", defaultPricing?.listPrice?.toLong() ?: -1)
                        put("readyToShip", data.readyToShip)
                        put("itemVariantId", data.itemVariantId)
                        insert("Variants", null, this)
                    }
                }
                setTransactionSuccessful()
            } finally {
                endTransaction()
            }
        }
    }

}
