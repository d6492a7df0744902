package app.core

import java.io.Serializable

/** What the pick list shows (type "phone" or "email", items) and what it sends back (selected). */
class ZellePrimePickData(var type: String? = null, var items: List<String>? = null, var selected: String? = null) : Serializable
