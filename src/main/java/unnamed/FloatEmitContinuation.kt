package unnamed

internal suspend fun EmitHolder.emitFloat(f: Float): Float {
    val operation = requireNotNull(node.config.props.get(EventKeys.offsetAction) as BinaryOperation?)
    // Only the lookup is needed; the value itself is not used
    val sc = node.config.require(ScopeKeys.scope) as Scope

    // The float is packed into the low 32 bits of the offset
    val result: Offset = operation(
        Offset(
            f.toRawBits().toLong() and 0xffffffffL
        )
    )
    // Only the low 32 bits of the result are turned back into the float. Higher bits are dropped.
    return Float.fromBits((result.packedValue and 0xffffffffL).toInt())
}
