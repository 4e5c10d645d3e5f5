/*
 * Plain holder for a post's ids, counts and like and bookmark flags; SharePostFallbackListener
 * reads its originalPostID.
 */
package app.listeners;

public class PostState
{
    public boolean bookmarked;
    public boolean liked;
    public int numberOfComments;
    public int numberOfLikes;
    public String originalPostID;
    public String postID;
    public String userID;
}
