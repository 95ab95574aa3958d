/*
 * The same top, start and end parent links as ParentEdgesConstraint.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

val ParentEdgesConstraintLambda: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top); start.linkTo(parent.start); end.linkTo(parent.end)
}
