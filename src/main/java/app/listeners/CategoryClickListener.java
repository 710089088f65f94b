/*
 * Runs a nearby-place search of one fixed category around the activity's stored position and
 * highlights one of seven category buttons. The constructor maps the index to a place-type string.
 * onClick clears the map, builds the search URL from activity.latitude and activity.longitude, and
 * hands the map and URL to a PlacesSearchTask. It then paints one button opaque red and the other
 * six transparent, so exactly one appears selected.
 */
package app.listeners;

import android.view.View;

import tracker.eagle.globaleagletracking.RunServiceWhenDataON;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * Place-type string passed to the URL builder, fixed at construction from index.
     */
    public final String category;
    public final RunServiceWhenDataON activity;
    /**
     * Chooses both the category string and which button onClick highlights; values 0 to 5 have
     * their own cases in both switches.
     */
    public final int index;

    /**
     * Every branch assigns both final fields, as Java requires before the constructor returns.
     * Index 6 gets "bank", and any index outside 0 to 6 gets "mosque".
     */
    public CategoryClickListener(RunServiceWhenDataON activity, int index) {
        this.index = index;
        switch (index) {
            case 0:
                this.activity = activity;
                this.category = "mosque";
                break;
            case 1:
                this.activity = activity;
                this.category = "car_repair";
                break;
            case 2:
                this.activity = activity;
                this.category = "hospital";
                break;
            case 3:
                this.activity = activity;
                this.category = "police";
                break;
            case 4:
                this.activity = activity;
                this.category = "restaurant";
                break;
            case 5:
                this.activity = activity;
                this.category = "gas_station";
                break;
            case 6:
                this.activity = activity;
                this.category = "bank";
                break;
            default:
                this.activity = activity;
                this.category = "mosque";
        }
    }

    @Override
    public final void onClick(View view) {
        // The cases repeat the same search steps and differ only in which button is coloured.
        switch (index) {
            case 0: {
                // Clears everything drawn on the map before the new search is started.
                activity.map.clear();
                // The coordinates are read at click time, so a later change to the activity's
                // latitude or longitude affects the next click.
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                // The task receives a two-element Object array, with the map first and the URL
                // second.
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                // 0xffff0000 is opaque red and 0 is fully transparent in ARGB, so after any click
                // exactly one of the seven buttons is coloured.
                activity.mosqueButton.setBackgroundColor(0xffff0000);
                activity.cngButton.setBackgroundColor(0);
                activity.banksButton.setBackgroundColor(0);
                activity.shopsButton.setBackgroundColor(0);
                activity.policeButton.setBackgroundColor(0);
                activity.hospitalButton.setBackgroundColor(0);
                activity.workshopButton.setBackgroundColor(0);
                break;

            }
            case 1: {
                activity.map.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                activity.mosqueButton.setBackgroundColor(0);
                activity.cngButton.setBackgroundColor(0);
                activity.banksButton.setBackgroundColor(0);
                activity.shopsButton.setBackgroundColor(0);
                activity.policeButton.setBackgroundColor(0);
                activity.hospitalButton.setBackgroundColor(0);
                // Index 1, "car_repair", highlights workshopButton.
                activity.workshopButton.setBackgroundColor(0xffff0000);
                break;

            }
            case 2: {
                activity.map.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                activity.mosqueButton.setBackgroundColor(0);
                activity.cngButton.setBackgroundColor(0);
                activity.banksButton.setBackgroundColor(0);
                activity.shopsButton.setBackgroundColor(0);
                activity.policeButton.setBackgroundColor(0);
                // Index 2, "hospital", highlights hospitalButton.
                activity.hospitalButton.setBackgroundColor(0xffff0000);
                activity.workshopButton.setBackgroundColor(0);
                break;

            }
            case 3: {
                activity.map.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                activity.mosqueButton.setBackgroundColor(0);
                activity.cngButton.setBackgroundColor(0);
                activity.banksButton.setBackgroundColor(0);
                activity.shopsButton.setBackgroundColor(0);
                // Index 3, "police", highlights policeButton.
                activity.policeButton.setBackgroundColor(0xffff0000);
                activity.hospitalButton.setBackgroundColor(0);
                activity.workshopButton.setBackgroundColor(0);
                break;

            }
            case 4: {
                activity.map.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                activity.mosqueButton.setBackgroundColor(0);
                activity.cngButton.setBackgroundColor(0);
                activity.banksButton.setBackgroundColor(0);
                // Index 4, "restaurant", highlights shopsButton.
                activity.shopsButton.setBackgroundColor(0xffff0000);
                activity.policeButton.setBackgroundColor(0);
                activity.hospitalButton.setBackgroundColor(0);
                activity.workshopButton.setBackgroundColor(0);
                break;

            }
            case 5: {
                activity.map.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                activity.mosqueButton.setBackgroundColor(0);
                // Index 5, "gas_station", highlights cngButton.
                activity.cngButton.setBackgroundColor(0xffff0000);
                activity.banksButton.setBackgroundColor(0);
                activity.shopsButton.setBackgroundColor(0);
                activity.policeButton.setBackgroundColor(0);
                activity.hospitalButton.setBackgroundColor(0);
                activity.workshopButton.setBackgroundColor(0);
                break;

            }
            // Covers index 6 and any other index, and always highlights banksButton.
            default: {
                activity.map.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(activity, activity.latitude, activity.longitude, category);
                new PlacesSearchTask(activity).execute(new Object[]{activity.map, url});
                activity.mosqueButton.setBackgroundColor(0);
                activity.cngButton.setBackgroundColor(0);
                activity.banksButton.setBackgroundColor(0xffff0000);
                activity.shopsButton.setBackgroundColor(0);
                activity.policeButton.setBackgroundColor(0);
                activity.hospitalButton.setBackgroundColor(0);
                activity.workshopButton.setBackgroundColor(0);
            }
        }

    }
}
