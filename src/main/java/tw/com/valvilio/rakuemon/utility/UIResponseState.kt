package tw.com.valvilio.rakuemon.utility

/**
 * Class describing the state of response UI.
 */
sealed class UIResponseState {
	/**
	 * State when showing data list
	 */
	object ShowDataList : UIResponseState()

	/**
	 * State when showing no data list
	 */
	object ShowEmptyDataView : UIResponseState()

	/**
	 * State when showing error response
	 */
	object ShowErrorDataView : UIResponseState()

	/**
	 * State when showing error when no network
	 */
	object ShowNoNetWorkView : UIResponseState()
}
