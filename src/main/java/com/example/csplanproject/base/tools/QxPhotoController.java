/*
 * Keeps a single process-wide list of PhotoBean entries for one user and route, loaded from
 * PhotoDao on demand. getInstance creates the instance lazily under synchronization. The list
 * stays null until initPhotos runs, so clear and the getter expect initPhotos to have been called
 * first.
 */
package com.example.csplanproject.base.tools;

import com.example.csplanproject.bean.PhotoBean;
import com.example.csplanproject.data.PhotoDao;

import java.util.ArrayList;

public class QxPhotoController {
    private static QxPhotoController controller;
    private ArrayList<PhotoBean> photoBeanArrayList;


    private QxPhotoController() {

    }

    public static synchronized QxPhotoController getInstance() {
        if (controller == null) {
            controller = new QxPhotoController();
        }

        return controller;
    }

    public void initPhotos(String userId, String routeId) {
        // A new list replaces the old one, so a list obtained earlier keeps the previous route's
        // photos.
        photoBeanArrayList = new ArrayList<>();
        photoBeanArrayList.addAll(PhotoDao.getInstance().getPhotoListByRouteId(userId, routeId));
    }

    public ArrayList<PhotoBean> getPhotoBeanArrayList() {
        // Returns the live list, so callers' changes are seen by every other user of the
        // singleton.
        return photoBeanArrayList;
    }

    public void clear() {
        photoBeanArrayList.clear();
    }


}
