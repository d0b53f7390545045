package data;

/**
 * One entry of the more-apps list: its name, icon address and store link.
 */
public class MoreAppItem {
    public String name;
    public String image;
    public String link;
}
