package optionlist

/**
 * The list a search filter section shows (checked options, brands, categories); observers get a
 * fresh list on each change.
 */
class FilterOptionList<T> : ArrayList<T>()
