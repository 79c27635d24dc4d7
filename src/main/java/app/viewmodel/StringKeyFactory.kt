package app.viewmodel

import m2.a_2

/** Extras key whose value is a String. */
object StringKey : a_2.b_2<String>
