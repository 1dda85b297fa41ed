/*
 * Backs a ViewPager with a list of fragments that callers add in order. The page count and page
 * lookup read directly from that list. Because it extends FragmentStatePagerAdapter, pages that
 * are not nearby can have their fragment state saved and their views released.
 */
package app.playlist.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Page positions are indices into this list, so the order in which fragments are added is the
     * order of the pages.
     */
    private val fragments = mutableListOf<Fragment>()


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    override fun getPageTitle(position: Int): CharSequence {
        // Every page reports an empty title.
        return ""
    }

    /**
     * Call this before the pager first asks for the count, since the list changes without any
     * adapter notification.
     */
    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)

    }


}
