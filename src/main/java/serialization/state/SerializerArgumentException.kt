/*
 * A subtype of IllegalArgumentException for serializer argument errors, so handlers for
 * IllegalArgumentException still catch it.
 */
package serialization.state

internal class SerializerArgumentException(msg: String) : IllegalArgumentException(msg)
