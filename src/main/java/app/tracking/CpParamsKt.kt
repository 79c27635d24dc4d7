package app.tracking

fun HashMap<String, Any>.putOption(value: Any) {
    // Merges into any existing "cp" value instead of replacing it; a missing or unparseable one
    // starts from an empty map.
    val cpParams = (get("cp") as? String).let {
        if (it == null) {
            mutableMapOf()
        } else {
            deserializeCp<MutableMap<String, Any>?>(it) ?: mutableMapOf()
        }
    }

    cpParams["option"] = value

    this["cp"] = serializeToCp(cpParams)
}
