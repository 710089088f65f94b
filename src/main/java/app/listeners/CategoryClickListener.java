package app.listeners;

import android.view.View;

import tracker.eagle.globaleagletracking.RunServiceWhenDataON;

public final class CategoryClickListener implements View.OnClickListener {
    public final String category;
    public final RunServiceWhenDataON object;
    public final int index;

    public CategoryClickListener(RunServiceWhenDataON object, int index) {
        this.index = index;
        switch (index) {
            case 0:
                this.object = object;
                this.category = "mosque";
                break;
            case 1:
                this.object = object;
                this.category = "car_repair";
                break;
            case 2:
                this.object = object;
                this.category = "hospital";
                break;
            case 3:
                this.object = object;
                this.category = "police";
                break;
            case 4:
                this.object = object;
                this.category = "restaurant";
                break;
            case 5:
                this.object = object;
                this.category = "gas_station";
                break;
            case 6:
                this.object = object;
                this.category = "bank";
                break;
            default:
                this.object = object;
                this.category = "mosque";
        }
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0xffff0000);
                object.cngButton.setBackgroundColor(0);
                object.banksButton.setBackgroundColor(0);
                object.shopsButton.setBackgroundColor(0);
                object.policeButton.setBackgroundColor(0);
                object.hospitalButton.setBackgroundColor(0);
                object.workshopButton.setBackgroundColor(0);
                break;

            }
            case 1: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0);
                object.cngButton.setBackgroundColor(0);
                object.banksButton.setBackgroundColor(0);
                object.shopsButton.setBackgroundColor(0);
                object.policeButton.setBackgroundColor(0);
                object.hospitalButton.setBackgroundColor(0);
                object.workshopButton.setBackgroundColor(0xffff0000);
                break;

            }
            case 2: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0);
                object.cngButton.setBackgroundColor(0);
                object.banksButton.setBackgroundColor(0);
                object.shopsButton.setBackgroundColor(0);
                object.policeButton.setBackgroundColor(0);
                object.hospitalButton.setBackgroundColor(0xffff0000);
                object.workshopButton.setBackgroundColor(0);
                break;

            }
            case 3: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0);
                object.cngButton.setBackgroundColor(0);
                object.banksButton.setBackgroundColor(0);
                object.shopsButton.setBackgroundColor(0);
                object.policeButton.setBackgroundColor(0xffff0000);
                object.hospitalButton.setBackgroundColor(0);
                object.workshopButton.setBackgroundColor(0);
                break;

            }
            case 4: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0);
                object.cngButton.setBackgroundColor(0);
                object.banksButton.setBackgroundColor(0);
                object.shopsButton.setBackgroundColor(0xffff0000);
                object.policeButton.setBackgroundColor(0);
                object.hospitalButton.setBackgroundColor(0);
                object.workshopButton.setBackgroundColor(0);
                break;

            }
            case 5: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0);
                object.cngButton.setBackgroundColor(0xffff0000);
                object.banksButton.setBackgroundColor(0);
                object.shopsButton.setBackgroundColor(0);
                object.policeButton.setBackgroundColor(0);
                object.hospitalButton.setBackgroundColor(0);
                object.workshopButton.setBackgroundColor(0);
                break;

            }
            default: {
                object.loadingController.clear();
                String url = RunServiceWhenDataON.buildNearbySearchUrl(object, object.latitude, object.longitude, category);
                new PlacesSearchTask(object).execute(new Object[]{object.loadingController, url});
                object.mosqueButton.setBackgroundColor(0);
                object.cngButton.setBackgroundColor(0);
                object.banksButton.setBackgroundColor(0xffff0000);
                object.shopsButton.setBackgroundColor(0);
                object.policeButton.setBackgroundColor(0);
                object.hospitalButton.setBackgroundColor(0);
                object.workshopButton.setBackgroundColor(0);
            }
        }

    }
}
