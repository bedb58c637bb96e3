/*
 * FragmentStatePagerAdapter over a list of Page entries, each a label with photo paths; the page
 * count and titles come straight from that list. Both constructors store the checklist id, the
 * second also a question id, and then reset the three lists through makeLabelsForChecklist.
 */
package ru.privitro.wrs.ui.photo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PageAdapter extends FragmentStatePagerAdapter {

    private int checklistId;
    private int questionId;
    private ArrayList<Page> photos = new ArrayList<>();
    private ArrayList<String> executorPhoto = new ArrayList<>();
    private ArrayList<String> mdPhoto = new ArrayList<>();

    public PageAdapter(FragmentManager fm, int checklistId) {
        super(fm);

        this.checklistId = checklistId;

        makeLabelsForChecklist();
    }

    public PageAdapter(FragmentManager fm, int checklistId, int questionId) {
        super(fm);

        this.questionId = questionId;
        this.checklistId = checklistId;

        makeLabelsForChecklist();
    }

    private void makeLabelsForChecklist() {
        photos = new ArrayList<>();
        executorPhoto = new ArrayList<>();
        mdPhoto = new ArrayList<>();
    }

    @Override
    public Fragment getItem(int i) {
        Page page = photos.get(i);
        return null;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below getCount, or ArrayList.get throws IndexOutOfBoundsException.
        return photos.get(position).label;
    }

    /**
     * One pager tab: the title returned by getPageTitle and the photo paths behind it.
     */
    private static class Page {
        public String label;
        public ArrayList<String> paths;

        public Page(String label, ArrayList<String> paths) {
            this.label = label;
            this.paths = paths;
        }
    }

}
