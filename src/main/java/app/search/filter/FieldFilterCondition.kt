package app.search.filter

class FieldFilterCondition(
    val field: String,
    val condition: StringValue?
) : KeyedFilter() {
    override fun key(): String {
        // The key joins field and condition with a colon; a null condition appears as "null".
        return field + ":" + condition
    }
}
