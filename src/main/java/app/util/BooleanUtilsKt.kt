package app.util

/** True only for false: a null (unknown) value is not false. */
fun isFalse(value: Boolean?): Boolean = value == false
