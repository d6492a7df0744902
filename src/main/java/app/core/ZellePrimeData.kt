package app.core

import java.io.Serializable

/** What the Zelle landing screen is opened with. */
class ZellePrimeData : Serializable
