/*
 * Stand-in for Fragmentation's ISupportFragment (AndroidX build): the type of the fragments that
 * SupportActivity loads, shows, hides and finds. Written from its callers; implemented by
 * SupportFragment, so every ISupportFragment here is an androidx Fragment.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
