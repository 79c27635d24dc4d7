/*
 * Type with no members; MessageViewHolder2 takes an implementation as its style.
 */
package app.chat.ui

interface MessageStyle
