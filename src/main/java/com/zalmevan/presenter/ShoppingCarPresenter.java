/*
 * dataProcessing finds the cart item's spec id in spec_list to read its stock, price and
 * spec1/spec2 values. It then locates those values in the tag lists, checks the matching tags and
 * reports their indices to the screen. Items with a second spec level also report a spec change
 * with a toast when no entry matches. The screen is the context when it implements CartScreen, and
 * otherwise the static fragment instance.
 */
package com.zalmevan.presenter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.entity.ShoppingCarChildEntity;
import com.entity.ShoppingCarTypeEntity;
import com.fragment.FragmentShoppingCart;

import org.obvaren.zgzye.databinding.DialogShoppingChangetypeBinding;

/**
 * Fills the change-spec dialog for a cart item. It preselects the item's current spec tags and
 * then asks the cart screen (the fragment or ActivityShoppingCar) to show the dialog.
 */
public class ShoppingCarPresenter {

    /**
     * The cart screen that shows the dialog: ActivityShoppingCar, or the fragment.
     */
    public interface CartScreen {
        /**
         * The indices are positions within the spec1 and spec2 tag lists respectively.
         */
        void setTagGroupCheckIndex(int index);

        void setTagTopCheckIndex(int index);

        void showBuyDialog();

        void stopLoad();
    }

      public Context context;
  	public ShoppingCarPresenter(Context context){
  		this.context = context;
  	}
    /**
     * Set back to true at the start of the two-level branch. It becomes false when no spec_list
     * entry matches the item.
     */
    private Boolean flag = true;//判断标志
    //商品规格数据处理
    public void dataProcessing(ShoppingCarTypeEntity typeentity,
    		DialogShoppingChangetypeBinding dialogBinding,ShoppingCarChildEntity shoppingCarChildEntity){
        // The screen is resolved on each call, so the same presenter can serve either the activity
        // or the fragment.
        CartScreen screen = context instanceof CartScreen ? (CartScreen) context : FragmentShoppingCart.fragmentshoppingcar;
        String spec1_id = "";//保存商品选择的第一组 规格id
        String spec2_id = "";//保存商品选择的第二组规格id（如果有的话）
        dialogBinding.tvType.setText(shoppingCarChildEntity.getSpec_info());//已选中的规格名称
        // The spec1 values become the first tag row, and the tag view also receives the entity,
        // binding and context.
        dialogBinding.tagGroup.setTags(typeentity.getList().getSpec1());
        dialogBinding.tagGroup.setInfoAndBinding(typeentity, dialogBinding, context);
        dialogBinding.tagGroup.setVisibility(View.VISIBLE);
        //判断商品是否有两层规格
         if (typeentity.getList().getSpec2().size()>0){
	   	   	 dialogBinding.tagTop.setVisibility(View.VISIBLE);
	   	   	 dialogBinding.tagTop.setTags(typeentity.getList().getSpec2());
	   	   	 dialogBinding.tagTop.setInfoAndBinding(typeentity, dialogBinding, context);
	   	   	 flag = true;
	   	     // A match fills stock and price, records spec1/spec2 and breaks. A mismatch on the
	   	     // last index shows the toast and clears flag. For example, with three entries and no
	   	     // match, this happens at i = 2. An empty spec_list skips the loop and leaves flag
	   	     // true.
	   	     for (int i = 0; i < typeentity.getList().getSpec_list().size(); i++) {
	       	   	 //判断商品的specid是否改变
	   	   		if(!shoppingCarChildEntity.getSpecid().equals(typeentity.getList().getSpec_list().get(i).getSpec_id())){
	   	   			if(i == typeentity.getList().getSpec_list().size() -1){
	   	   				//当商品已删除或者specid已改变
	   	   				Toast.makeText(context, "商品规格已改变,请重新选取商品",Toast.LENGTH_SHORT).show();
		   	   		  	flag = false;
	   	   			}
	   	   		}else if(shoppingCarChildEntity.getSpecid().equals(typeentity.getList().getSpec_list().get(i).getSpec_id())){
	   	   			 //说明商品规格没有改变
	     	   		dialogBinding.tvNum.setText("库存:"+typeentity.getList().getSpec_list().get(i).getStock());
	     	   		dialogBinding.tvSize.setText("¥ "+typeentity.getList().getSpec_list().get(i).getPrice());
	     	   		spec1_id = typeentity.getList().getSpec_list().get(i).getSpec1();
	     	   		spec2_id = typeentity.getList().getSpec_list().get(i).getSpec2();
	   	   			break;
	   	   		}
	 			 
	   	   	}
	   	     // Tag indices are reported to the cart screen so it keeps the same selection as the
	   	     // checked tags.
	   	     if(flag){
		   	     //遍历获取第一组规格中spec1在外链传递过来的specid中的位置
		   	     for(int m = 0; m <typeentity.getList().getSpec1().size();m++){
		   	    	 // spec1_id is compared with each tag's text. The first equal index m is
		   	    	 // checked and sent to the screen.
		   	    	 if(spec1_id.equals(typeentity.getList().getSpec1().get(m))){
		   	    		 //找到添中的属性
		   	    		dialogBinding.tagGroup.getTagViewAt(m).setChecked(true);
		   	    		screen.setTagGroupCheckIndex(m);
		   	    		break;
		   	    	 }
		   	     }
		   	     
		   	     // The same lookup is done for spec2_id in the second tag row.
		   	     for(int n = 0; n <typeentity.getList().getSpec2().size();n++){
			   	    	 if(spec2_id.equals(typeentity.getList().getSpec2().get(n))){
			   	    		 //找到添中的属性
			   	    		dialogBinding.tagTop.getTagViewAt(n).setChecked(true);
			   	    		screen.setTagTopCheckIndex(n);
			   	    		//弹出选择商品规格的对话框
			   	             screen.showBuyDialog();
			   	             //停止刷新
			   	             screen.stopLoad();
			   	    		 break;
			   	    	 }
		   	    	
		   	     }
		   	    //弹出选择商品规格的对话框
	             screen.showBuyDialog();
	             //停止刷新
	             screen.stopLoad();
	     	 }else{
		        //停止刷新
		         screen.stopLoad();
	     	}
             
	   	 }else{
	   		 //商品只有一层规格
	   	   	 dialogBinding.tagTop.setVisibility(View.GONE);
	   	   	 // A one-level product hides the second tag row and the sducr view.
	   	   	 dialogBinding.sducr.setVisibility(View.GONE);
	        // Unlike the two-level branch, a missing match shows no toast here and sets no stock
	        // or price.
	        for(int i = 0; i <typeentity.getList().getSpec_list().size();i++){
	         	//判断商品的specid是否改变
    	   		if(shoppingCarChildEntity.getSpecid().equals(typeentity.getList().getSpec_list().get(i).getSpec_id())){
    	   			spec1_id = typeentity.getList().getSpec_list().get(i).getSpec1();
         	   		dialogBinding.tvNum.setText("库存:"+typeentity.getList().getSpec_list().get(i).getStock());
         	   		dialogBinding.tvSize.setText("¥ "+typeentity.getList().getSpec_list().get(i).getPrice());
    	   			break;
    	   		}
	         	  }
	         // The first tag equal to the matched spec1 value is checked and its index reported.
	         // The dialog is then shown and loading stopped.
	         for(int m = 0; m <typeentity.getList().getSpec1().size();m++){
		   	    	 if(spec1_id.equals(typeentity.getList().getSpec1().get(m))){
		   	    		 //找到添中的属性
		   	    		dialogBinding.tagGroup.getTagViewAt(m).setChecked(true);
		   	    		screen.setTagGroupCheckIndex(m);
		   	    		break;
		   	    	 }
	         }
	         //弹出选择商品规格的对话框
	         screen.showBuyDialog();
	         //停止刷新
	         screen.stopLoad();
	   	 }
   }

}
