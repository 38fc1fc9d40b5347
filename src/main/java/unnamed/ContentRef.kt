package unnamed

/** A title a search hit opens: the details screen's ChoiceOption under the search job's name. */
typealias ContentRef = ChoiceOption
