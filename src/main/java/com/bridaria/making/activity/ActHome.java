package com.bridaria.making.activity;

import android.os.Bundle;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bridaria.R;
import com.bridaria.databinding.XmlHomeBinding;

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
    }
}
