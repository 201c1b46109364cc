/*
 * Builds a registration screen whose layout and behaviour depend on the REG_TYPE extra. Owner
 * registration loads a cascading area picker, while user registration fills a manager spinner and
 * hides the area section. Each server call builds a Retrofit client on RetrofitApiClient's base
 * URL with a Gson converter and runs asynchronously. Progress and results are written into the
 * textViewResult label. In the area picker, choosing an item with a non-empty id below level 3
 * fetches the next level's children, and a level-3 choice is stored in UserInput.area_id. Pressing
 * the owner register button copies the owner inputs from UserInput into fields and posts them.
 */
package com.galrelin.mygascustomernew2.reticulation.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrelin.mygascustomernew2.R;
import com.galrelin.mygascustomernew2.reticulation.helpers.JsonPlaceHolderApis;
import com.galrelin.mygascustomernew2.reticulation.helpers.UserInput;
import com.galrelin.mygascustomernew2.reticulation.models.AreaFindModel;
import com.galrelin.mygascustomernew2.reticulation.models.reticulation.ReticulationListModel;
import com.galrelin.mygascustomernew2.reticulation.models.user.Customer;
import com.galrelin.mygascustomernew2.reticulation.utils.MySpinner;
import com.galrelin.mygascustomernew2.retrofit.RetrofitApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterActivity extends AppCompatActivity {
    private Button registerButton;
    private Spinner retOwnerSpinner, divisionSpinner, districtSpinner, thanaSpinner, areaSpinner;
    /**
     * Labels for the manager spinner, replaced by the list built from the server response with the
     * "Select Manager" prompt.
     */
    private List<String> categories = new ArrayList<String>();
    private TextView textViewResult;
    private ArrayAdapter<String> dataAdapter;
    private Intent intent;

    private okhttp3.Callback callback;
    FormBody form;
    /**
     * Set from the REG_TYPE extra in onCreate and read again by init to decide whether the area
     * section is shown.
     */
    String regType = "";
    private TextView testText;
    private TextView areaError;
    private final String ApiLink = "http://localhost/meterservice.example/api/c/API_KEY_PLACEHOLDER/CustomerProfile/reticulation_users";
    /**
     * Request map posted by sendRegistrationData; sendDataForRetOwnerRegistration replaces it with
     * a fresh map just before each post.
     */
    Map<String, String> fields = new HashMap<>();

    /**
     * Spinners by area level: index 0 is division, 1 district, 2 thana and 3 area.
     * loadAreaLevel picks the spinner to fill by the level it requested.
     */
    private List<Spinner> spinners = new ArrayList<>();
    private AreaFindModel.AreaList CurrentAreaList;
    private List<AreaFindModel.AreaList> spinnerDataList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launching intent must carry REG_TYPE as one of the two values handled below.
        regType = getIntent().getStringExtra("REG_TYPE");
        switch (regType) {
            case "ownerRegistration":
                setContentView(R.layout.register_reticulation_owner);
                registerButton = (Button) findViewById(R.id.reticulation_owner_registration);
                // Owner flow: UserInput binds the basic and the owner-specific inputs before init
                // looks up the views. The cascade then starts at level 0 with parent "0".
                UserInput.set_user_basic_inputs(this);
                UserInput.set_reticulation_owner_inputs(this);
                init();
                loadAreaLevel("0", 0);
                break;
            case "userRegistration":
                setContentView(R.layout.register_reticulation_user);
                registerButton = (Button) findViewById(R.id.reticulation_user_registration);
                UserInput.set_user_basic_inputs(this);
                init();
                // User flow fetches the manager list instead; init has already hidden the area
                // section for this type.
                reticulationUsers();


                break;
        }
        // The button is greyed out and then re-enabled with its click listener attached, so
        // registerButton must already be assigned by the case above.
        disable_registration_button();
        enable_registration_button();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    private void disable_registration_button() {
        registerButton.setEnabled(false);
        registerButton.setTextColor(Color.GRAY);
    }

    private void sendDataForRetUserRegistration() {
    }

    private void setUserData() {
    }


    /**
     * Returns null rather than an empty string when the EditText lookup found nothing.
     */
    private String getEditableText(EditText et) {
        if (et != null) return et.getText().toString();
        else return null;
    }

    /**
     * One listener switches on the clicked view's id, so it serves whichever of the two register
     * buttons the chosen layout contains.
     */
    private void enable_registration_button() {
        if (registerButton != null) {
            Log.d("enableing", "Enabled!");
            registerButton.setEnabled(true);
            registerButton.setTextColor(Color.BLACK);
            registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.reticulation_owner_registration:
                            sendDataForRetOwnerRegistration();
                            break;
                        case R.id.reticulation_user_registration:
                            sendDataForRetUserRegistration();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Posts the map in fields as a "reticulation-owner" registration, so fields must be filled
     * before this call. An HTTP error shows the code and message, a network failure its message.
     * A body reporting failure hands its per-field errors to UserInput.
     */
    private void sendRegistrationData() {
        textViewResult.setText("Sending reticulation userdata...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitApiClient.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JsonPlaceHolderApis jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApis.class);

        // "reticulation-owner" selects the registration kind, and fields travels with it as the
        // request's key-value pairs.
        Call<Customer> call = jsonPlaceHolderApi.addUser("reticulation-owner", fields);

        call.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                // A non-2xx response stops here and shows the HTTP code and message.
                if (!response.isSuccessful()) {
                    textViewResult.setText("Error-" + response.code() + ": " + response.message());
                    return;
                }

                Customer customer = response.body();
                // The label is restyled at 15.34 dp and right-aligned before either outcome
                // message is written.
                textViewResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.34f);
                textViewResult.setGravity(Gravity.RIGHT);
                // A 2xx body still carries its own success flag. On failure the server's getPOST
                // and getErrors_string are logged, and the per-field errors go to UserInput for
                // display.
                if (!customer.addedSuccessfully()) {
                    textViewResult.setTextColor(Color.MAGENTA);
                    textViewResult.setText("Check the following errors!");

                    Log.d("server_test", customer.getPOST());
                    Log.d("server_test", customer.getErrors_string());

                    UserInput.set_ret_owner_errors(customer.getErrors());
                } else {
                    textViewResult.setTextColor(Color.GREEN);
                    textViewResult.setText("Success!");
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                textViewResult.setText("Failure: " + t.getMessage());
            }
        });
    }


    /**
     * Reads the owner form first, because sendRegistrationData posts whatever fields currently
     * holds.
     */
    private void sendDataForRetOwnerRegistration() {
        fields = UserInput.get_reticulation_owner_input_hash_map();
        sendRegistrationData();
    }

    /**
     * Looks up the spinners and the result label from whichever layout onCreate set.
     */
    private void init() {
        retOwnerSpinner = (Spinner) findViewById(R.id.retOwnerSpinner);
        divisionSpinner = (Spinner) findViewById(R.id.divisionSpinner);
        districtSpinner = (Spinner) findViewById(R.id.districtSpinner);
        thanaSpinner = (Spinner) findViewById(R.id.thanaSpinner);
        areaSpinner = (Spinner) findViewById(R.id.areaSpinner);
        textViewResult = (TextView) findViewById(R.id.api_test);
        LinearLayout areaSelection = (LinearLayout)findViewById(R.id.areaSelection);

        // User registration does not pick an area, so the whole selection block is removed from
        // the layout.
        if (regType.equalsIgnoreCase("userRegistration")) areaSelection.setVisibility(View.GONE);

    }

    /**
     * Binds categories to retOwnerSpinner. The selected position is passed straight to
     * ReticulationListModel.getManagerId, so spinner positions must match the model's indexing.
     */
    private void setReticulationSpinner() {
        if (categories != null && retOwnerSpinner != null) {
            dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            retOwnerSpinner.setAdapter(dataAdapter);


            retOwnerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.d("position", "Pos: " + position);
                    textViewResult.setText("Manager ID: " + ReticulationListModel.getManagerId(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Fetches the manager list with the argument "10". On success it replaces categories and
     * rebinds the spinner; a non-2xx response shows its message instead.
     */
    private void reticulationUsers() {
        textViewResult.setText("Loading...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitApiClient.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JsonPlaceHolderApis jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApis.class);

        Call<ReticulationListModel> call = jsonPlaceHolderApi.reticulationUserList("10");

        call.enqueue(new Callback<ReticulationListModel>() {
            @Override
            public void onResponse(Call<ReticulationListModel> call,
                                   Response<ReticulationListModel> response) {

                if (!response.isSuccessful()) {
                    textViewResult.setText("Code: " + response.message());
                    return;
                }

                textViewResult.setText("");
                ReticulationListModel users = response.body();

                categories = ReticulationListModel.getUsersSpinnerList(users, "Select Manager");
                setReticulationSpinner();
            }

            @Override
            public void onFailure(Call<ReticulationListModel> call, Throwable t) {
                textViewResult.setText("Loading...");
            }
        });
    }

    /**
     * Fetches the manager list through the no-argument overload and binds it to the same spinner
     * as reticulationUsers.
     */
    private void testApiResponse(final String parent, final String level) {
        textViewResult.setText("Loading...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitApiClient.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JsonPlaceHolderApis jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApis.class);

        Call<ReticulationListModel> call = jsonPlaceHolderApi.reticulationUserList();

        call.enqueue(new Callback<ReticulationListModel>() {
            @Override
            public void onResponse(Call<ReticulationListModel> call,
                                   Response<ReticulationListModel> response) {

                if (!response.isSuccessful()) {
                    textViewResult.setText("Code: " + response.message());
                    return;
                }

                textViewResult.setText("");
                ReticulationListModel users = response.body();

                categories = ReticulationListModel.getUsersSpinnerList(users, "Select Manager");
                setReticulationSpinner();
            }

            @Override
            public void onFailure(Call<ReticulationListModel> call, Throwable t) {
                textViewResult.setText("Loading...");
            }
        });
    }

    /**
     * Pairs a parent area id with a level string, both defaulting to "0", the same values the area
     * cascade starts from.
     */
    public class AreaInputs {
        public String parent_id = "0";
        public String level = "0";

        public AreaInputs(String parentId, String areaLevel) {
            parent_id = parentId;
            level = areaLevel;
        }
    }

    /**
     * Fetches the children of parent at currentLevel and fills the spinner for that level. A
     * selection then recurses one level deeper, until level 3 stores its id instead of loading
     * more.
     */
    private void loadAreaLevel(final String parent, final int currentLevel) {
        areaError = (TextView) findViewById(R.id.area_error);
        textViewResult.setText("Loading...");
        areaError.setText("Please wait...");
        divisionSpinner = (Spinner) findViewById(R.id.divisionSpinner);
        districtSpinner = (Spinner) findViewById(R.id.districtSpinner);
        thanaSpinner = (Spinner) findViewById(R.id.thanaSpinner);
        areaSpinner = (Spinner) findViewById(R.id.areaSpinner);

        // Inserting each spinner at its level index keeps positions 0 to 3 mapped to division,
        // district, thana and area. This holds even when the list already has entries from an
        // earlier call, as long as all four are found. For example, a second call turns [d,di,t,a]
        // into [d,di,t,a,d,di,t,a].
        if (divisionSpinner != null) spinners.add(0, divisionSpinner);
        if (districtSpinner != null) spinners.add(1, districtSpinner);
        if (thanaSpinner != null) spinners.add(2, thanaSpinner);
        if (areaSpinner != null) spinners.add(3, areaSpinner);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitApiClient.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        JsonPlaceHolderApis jsonPlaceHolderApi = retrofit.create(JsonPlaceHolderApis.class);
        Call<AreaFindModel> call = jsonPlaceHolderApi.areaListByParent(parent, String.valueOf(currentLevel));

        call.enqueue(new Callback<AreaFindModel>() {
            @Override
            public void onResponse(Call<AreaFindModel> call, Response<AreaFindModel> response) {
                if (!response.isSuccessful()) {
                    areaError.setText("failed to retrieve area");
                    textViewResult.setText("Spinner: " + response.message());
                    return;
                }
                areaError.setText("");
                // Selections are resolved by position through getArea. The order it uses must
                // therefore match the labels from getSpinnerList that fill the spinner.
                final AreaFindModel areaSpinnersItems = AreaFindModel.spinnerList(response.body());

                Spinner levelSpinner = spinners.get(currentLevel);
                MySpinner.setSpinner(RegisterActivity.this, levelSpinner, AreaFindModel.getSpinnerList());


                levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        AreaFindModel.AreaList area = areaSpinnersItems.getArea(position);
                        Log.d("curr_name", "ID: " + area.getId());
                        // For example, an item at level "1" gives nextLevel 2, so its id becomes
                        // the parent for the thana spinner's request.
                        int nextLevel = Integer.parseInt(area.getLevel()) + 1;

                        // Only a level-3 item with a non-empty id sets the final area, and only a
                        // lower-level item with a non-empty id triggers the next load. An empty id
                        // does neither.
                        if (!area.getId().isEmpty() && area.getLevel().equals("3")) {
                            UserInput.area_id = area.getId();
                        }
                        if (!area.getId().isEmpty() && !area.getLevel().equals("3")) {
                            loadAreaLevel(area.getId(), nextLevel);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void onFailure(Call<AreaFindModel> call, Throwable t) {
            }
        });
    }
}
