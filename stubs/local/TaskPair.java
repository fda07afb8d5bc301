// Stand-in (plain, members used only) for a pair of library tasks started one after the other (not
// served; origin unidentified, likely Firebase).
package local;

public class TaskPair {
    public Thread primaryTask;
    public Thread secondaryTask;
}
