/*
 * Declares an empty abstract base whose type parameter N must be a TreeNode subtype.
 */
package app.tree

abstract class TreeNode<N : TreeNode<N>>
