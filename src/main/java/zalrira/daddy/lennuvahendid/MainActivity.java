/*
 * Shows a random drawable picture, swapping it on a fling and showing its name on a long press. On
 * creation a background thread reads the drawable resource fields by reflection, fills two
 * parallel lists of ids and trimmed names, then picks a first picture and posts it to the view.
 * Touch events feed a gesture detector whose fling and long-press callbacks call newPic and
 * showName, which share the index r under the activity's lock.
 */
package zalrira.daddy.lennuvahendid;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends ActionBarActivity implements GestureDetector.OnGestureListener {

    public Random rand = new Random();
    public ImageView pic;
    /**
     * Index into both lists of the last picked picture; written by newPic and read by showName.
     */
    public int r;
    public int newID;
    /**
     * ids and names are parallel: entry k of one matches entry k of the other, because both adds
     * happen inside one synchronized block.
     */
    public ArrayList<Integer> ids = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    GestureDetectorCompat gd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pic = (ImageView)findViewById(R.id.lennuvahend_Imageview);
        // The activity serves as both the context and the gesture listener.
        gd=new GestureDetectorCompat(this,this);
        base();
    }

    public void base(){
        final R.drawable drawableResources = new R.drawable();
        final Class<R.drawable> c = R.drawable.class;
        // Each field of R.drawable is a static int holding one drawable's resource id, so getInt
        // returns the same value whatever instance it is given.
        final Field[] fields = c.getDeclaredFields();

        new Thread(new Runnable() {
            public void run() {
                for(int i = 0; i < fields.length; i++) {
                    try {
                        int resourceId = fields[i].getInt(drawableResources);
                        String name = getResources().getResourceEntryName(resourceId);
                        // skip library drawables ("ab...", "notification..."); the last character of the entry name is dropped
                        if (!name.startsWith("ab") && !name.startsWith("notification")) {
                            // For example an entry named "jet3" is stored as "jet".
                            String newname = name.substring(0,name.length()-1);
                            synchronized (MainActivity.this) {
                                names.add(newname);
                                ids.add(resourceId);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                // Picked after the loop ends, so every matching drawable is already in the lists.
                final int firstpic = newPic();
                // views may only be touched on the UI thread
                runOnUiThread(new Runnable() {
                    public void run() {
                        pic.setImageResource(firstpic);
                    }
                });
            }
        }).start();
    }

    public synchronized void showName(){
        // r is the index of the picture most recently picked by newPic; before loading there is none.
        if (names.isEmpty()) return;
        String name = names.get(r);
        Toast toast = Toast.makeText(this, name, Toast.LENGTH_SHORT);
        toast.show();
    }

    public synchronized int newPic(){
        // nextInt(size) gives 0 to size-1, so with 5 names r is 0–4; the same picture can come up
        // twice in a row.
        r=rand.nextInt(names.size());
        newID=ids.get(r);
        return newID;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        showName();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            pic.setImageResource(newPic());
        }catch(Exception e){

        }
        // Returning true marks the fling as consumed.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector has to see every event to recognise flings and long presses; its result is
        // ignored and the superclass's result is returned.
        this.gd.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
