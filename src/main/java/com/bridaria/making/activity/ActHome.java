package com.bridaria.making.activity;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bridaria.R;
import com.bridaria.databinding.XmlHomeBinding;
import com.bridaria.making.fragment.FragmentCollectionTargetAchievement;
import com.bridaria.making.fragment.FragmentSchemes;

public class ActHome extends AppCompatActivity {

    public static DrawerLayout drawer;

    private XmlHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = XmlHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        drawer = binding.drawerLayout;
        findViewById(R.id.ivHomeMenu).setOnClickListener(v -> drawer.openDrawer(Gravity.LEFT));
        binding.trCollectionwiseTargetAchievement.setOnClickListener(v -> openScreen(new FragmentCollectionTargetAchievement()));
        binding.trSchemes.setOnClickListener(v -> openScreen(new FragmentSchemes()));
    }

    /** Opens a drawer row's screen in content_frame, as the screens open one another. */
    private void openScreen(Fragment fragment) {
        drawer.closeDrawer(Gravity.LEFT);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
