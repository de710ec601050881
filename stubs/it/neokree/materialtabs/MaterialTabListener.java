package it.neokree.materialtabs;

/**
 * Stand-in for the MaterialTabs library (not served by any registry): told when a tab is tapped.
 */
public interface MaterialTabListener {

    void onTabSelected(MaterialTab tab);

    void onTabReselected(MaterialTab tab);

    void onTabUnselected(MaterialTab tab);
}
