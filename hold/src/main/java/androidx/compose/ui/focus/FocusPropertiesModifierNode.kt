package androidx.compose.ui.focus

import androidx.compose.ui.node.NodeKind
import androidx.compose.ui.node.visitChildren

/**
 * Invalidates the nearest focus targets among the children of this node, so that they pick up
 * the changed focus properties.
 */
internal fun FocusPropertiesModifierNode.invalidateFocusProperties() {
    // 1024 is the kind mask of focus target nodes
    visitChildren(NodeKind<FocusTargetNode>(1024)) { it.invalidateFocusTarget() }
}
