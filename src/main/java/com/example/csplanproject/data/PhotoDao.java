/*
 * Stores and loads PhotoBean records through LitePal, by row id or by a user and route pair, and
 * deletes a route's image files together with its rows. Callers reach it through one shared
 * instance that is created on first use. The route query and the route delete use the same where
 * clause, so both act on the same set of photos.
 */
package com.example.csplanproject.data;

import com.example.csplanproject.bean.PhotoBean;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PhotoDao {

    private static PhotoDao sInstance;

    private PhotoDao() {

    }


    public static PhotoDao getInstance(){
        if (sInstance == null) {
            sInstance  = new PhotoDao();
        }
        return sInstance;
    }

    /**
     * 保存图片数据
     * @param photoBean
     */
    public void savePhoto(PhotoBean photoBean) {
        photoBean.save();
    }

    /**
     * 更新图片数据
     * @param photoBean
     */
    public void updatePhoto(PhotoBean photoBean) {
        // Updates the row whose id is the bean's own base object id, so the bean must already have
        // been saved or loaded.
        photoBean.update(photoBean.getBaseObjId());
    }

    /**
     * 根据routeid获取
     * @param userId
     * @param routeId
     * @return
     */
    public List<PhotoBean> getPhotoListByRouteId(String userId, String routeId) {
        return getPhotoList("userId=? and routeId=?", userId, routeId);
    }

    private List<PhotoBean> getPhotoList(String... param) {
        return DataSupport.where(param).find(PhotoBean.class);
    }

    /**
     * 根据id获取
     * @param id
     * @return
     */
    public PhotoBean getPhoto(long id) {
        return DataSupport.find(PhotoBean.class, id);
    }


    /**
     * 根据ID删除数据
     */
    public void deletePhoto(long id){
        DataSupport.delete(PhotoBean.class,id);
    }

    /**
     * 删除这条线路的图片及数据
     * @param userId
     * @param routeId
     */
    public void deletePhotoByRouteId(String userId, String routeId) {
        List<PhotoBean> photoBeanList = getPhotoListByRouteId(userId, routeId);
        // The files go before the rows, because their paths are only known from the records being
        // deleted.
        for (PhotoBean bean: photoBeanList) {//删除图片
            File photoFile = new File(bean.getPhotoPath());
            if (photoFile.exists()) {
                photoFile.delete();
            }
        }
        DataSupport.deleteAll(PhotoBean.class, "userId=? and routeId=?", userId, routeId);//删除数据库记录
    }

}
